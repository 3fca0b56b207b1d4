fast
- Duration - 
lowMin: 400.0
lowMax: 400.0
